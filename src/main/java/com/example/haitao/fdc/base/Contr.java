/*
 * Process-wide registry of live fragments, kept in a static list that FragContr adds to and
 * removes from.
 */
package com.example.haitao.fdc.base;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：页面管理
 */

public class Contr {

    /**
     * 记录当前存活的 Fragment：FragBase 在 onCreateView 时加入，在 onDestroy 时按类移除
     */
    public static class FragContr {
        private static final List<Fragment> sFragments = new ArrayList<>();

        public static void add(Fragment fragment) {
            sFragments.add(fragment);
        }

        /**
         * 移除该类的全部实例
         */
        public static void remove(Class<?> clazz) {
            // Removing through the iterator avoids ConcurrentModificationException; the class
            // match is exact, so subclasses of clazz stay and every instance of clazz itself goes.
            Iterator<Fragment> iterator = sFragments.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getClass() == clazz) {
                    iterator.remove();
                }
            }
        }
    }
}

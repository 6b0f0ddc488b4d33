/*
 * Category tree: a list of named categories, each holding a cat_id list of entries with id, name
 * and category_photo strings.
 */
package com.example.haitao.fdc.bean;

import java.util.List;

public class MenuBean {
    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class CategoriesBean {
        /**
         * cat_id holds a list of child entries, not a single id.
         */
        private List<CatIdBean> cat_id;
        private String name;

        public List<CatIdBean> getCat_id() {
            return cat_id;
        }

        public String getName() {
            return name;
        }

        public static class CatIdBean {
            private String category_photo;
            /**
             * id is a String, so comparisons need equals rather than ==.
             */
            private String id;
            private String name;

            public String getCategory_photo() {
                return category_photo;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

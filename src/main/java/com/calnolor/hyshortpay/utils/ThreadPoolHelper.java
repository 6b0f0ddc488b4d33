/*
 * Runs background tasks on one static ThreadPoolExecutor shared by the whole process; execute only
 * hands the task to it.
 */
package com.calnolor.hyshortpay.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 自定义线程池帮助类
 */

public class ThreadPoolHelper {

    /**
     * 核心线程数
     */
    private static int corePoolSize = 5;

    /**
     * 最大线程数
     */
    private static int maximumPoolSize = 100;

    /**
     * 线程存活时间，单位秒
     */
    private static int keepAliveTime = 10;

    /**
     * 线程阻塞队列
     */
    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(10);

    /**
     * Numbers threads from 0 upward, so names read "threadPool thread:0", "threadPool thread:1"
     * and so on.
     */
    private static ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger threadNumber = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "threadPool thread:" + threadNumber.getAndIncrement());
        }
    };

    /**
     * Static fields initialize in textual order, so this must stay below the fields it reads or it
     * would see 0 or null. Tasks fill 5 core threads, then 10 queue slots, then extra threads up
     * to 100; the 111th concurrent task is rejected with RejectedExecutionException under the
     * default policy. Extra threads end after 10 idle seconds.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize,
            maximumPoolSize,
            keepAliveTime,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory);

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

}

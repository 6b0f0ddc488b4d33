package com.example.haitao.fdc.adapter.paradapter;

/**
 * 立即预约页（LjyyActivity）留有这个类型的字段，但从不创建或使用它，所以这里没有成员。
 */
public class LJyy1Adatpter {
}

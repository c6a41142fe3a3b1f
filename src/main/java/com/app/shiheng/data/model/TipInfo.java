package com.app.shiheng.data.model;

/**
 * 提示信息，仅作为 getTipInfo 接口的返回类型出现。
 */
public class TipInfo {
}

package com.valtarel.core.utils;

/**
 * 日志保存帮助类（目前只被声明为字段，没有用到任何功能）
 */
public class LogcatHelper {
}

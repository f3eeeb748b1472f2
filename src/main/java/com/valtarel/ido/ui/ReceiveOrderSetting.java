package com.valtarel.ido.ui;

/**
 * 抢单设置，与 SettingOrderActivity 相同
 */
public class ReceiveOrderSetting extends SettingOrderActivity {
}

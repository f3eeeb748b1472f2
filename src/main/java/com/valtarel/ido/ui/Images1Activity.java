package com.valtarel.ido.ui;

/**
 * 选择单张图片
 */
public class Images1Activity extends ImagesSelectActivity {
}

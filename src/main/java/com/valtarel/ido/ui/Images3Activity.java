package com.valtarel.ido.ui;

/**
 * 发单时选择图片（最多3张）
 */
public class Images3Activity extends ImagesSelectActivity {
}

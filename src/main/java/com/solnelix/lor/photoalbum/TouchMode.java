package com.solnelix.lor.photoalbum;

/**
 * One gesture owns the matrix at a time; NONE means idle.
 */
enum TouchMode {
        NONE, // 无触屏事件
        DRAG, // 拖动状态
        ZOOM, // 缩放状态
        FLING, // 惯性滑动状态
        ANIMATE_ZOOM // 缩放动画中
    }

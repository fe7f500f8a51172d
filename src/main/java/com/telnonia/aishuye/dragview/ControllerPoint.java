package com.telnonia.aishuye.dragview;

public class ControllerPoint {
    /**
     * X值
     */
    public float x;
    /**
     * Y值
     */
    public float y;
    /**
     * W值
     */
    public float w;
    /**
     * 透明度
     */
    public int alpha = 255;

    /**
     * 设置 X、Y 和 W
     *
     * @param x X值
     * @param y Y值
     * @param w W值
     */
    public void setPosition(float x, float y, float w) {
        // alpha is left unchanged here.
        this.x = x;
        this.y = y;
        this.w = w;
    }

    /**
     * 输出对象信息
     */
    @Override
    public String toString() {
        return "X = " + x + "; Y = " + y + "; W = " + w;
    }

    public ControllerPoint() {
    }

    /**
     * w stays 0 and alpha 255 until set.
     */
    public ControllerPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * 从一个ControllerPoint复制数据
     *
     * @param src 源ControllerPoint
     */
    public void copyFrom(ControllerPoint src) {
        // Copies x, y and w only; alpha keeps its own value.
        this.x = src.x;
        this.y = src.y;
        this.w = src.w;
    }
}

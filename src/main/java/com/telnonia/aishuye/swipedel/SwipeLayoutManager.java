/*
 * Keeps one app-wide record of which SwipeLayout is currently active, so that only one swipe row
 * can move at a time. allowsSwipe admits a layout only when no layout is recorded or when it is
 * the recorded one. resetCurrent and closeCurrent both clear the record.
 */
package com.telnonia.aishuye.swipedel;

public class SwipeLayoutManager {
    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * guarantees that the instance is created exactly once, even across threads.
     */
    private static class LazyHolder {
        private static final SwipeLayoutManager instance = new SwipeLayoutManager();
    }

    private SwipeLayout currentLayout;

    /**
     * 获取本类的唯一实例
     *
     * @return instance
     */
    public static SwipeLayoutManager getInstance() {
        return LazyHolder.instance;
    }

    /**
     * 不让其它类构造实例
     */
    private SwipeLayoutManager() {
    }

    /**
     * 判断该布局是否允许滑动
     *
     * @param swipeLayout 需要进行判断的布局
     * @return 是否允许滑动
     */
    public boolean allowsSwipe(SwipeLayout swipeLayout) {
        return isCurrent(swipeLayout) || currentLayout == null;
    }

    /**
     * 判断布局是否是当前活跃的布局
     *
     * @param swipeLayout 需要进行判断的布局
     * @return 是否是活跃的布局
     */
    public boolean isCurrent(SwipeLayout swipeLayout) {
        return swipeLayout == currentLayout;
    }

    /**
     * 将传入的布局设为当前活跃的布局
     */
    public void setCurrentLayout(SwipeLayout swipeLayout) {
        this.currentLayout = swipeLayout;
    }

    /**
     * 重置当前活跃的布局恢复原状, 供外部调用
     */
    public void resetCurrent() {
        if (currentLayout != null) {
            // Sets the closed state directly and requests a new layout instead of calling close(),
            // then forgets the layout.
            currentLayout.currentState = currentLayout.closedState;
            currentLayout.requestLayout();
            this.currentLayout = null;
        }
    }

    /**
     * 关闭当前活跃的布局
     */
    public void closeCurrent() {
        if (currentLayout != null) {
            currentLayout.close();
            this.currentLayout = null;
        }
    }

}

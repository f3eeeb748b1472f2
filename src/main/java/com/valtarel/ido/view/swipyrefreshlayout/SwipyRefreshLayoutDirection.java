/*
 * Edges a pull may start from, each tied to the integer of the srl_direction attribute; getFromInt
 * maps an integer back and yields BOTH for any unknown value.
 */
package com.valtarel.ido.view.swipyrefreshlayout;

/**
 * 可以拉动刷新的方向
 */
public enum SwipyRefreshLayoutDirection {
    TOP(0), BOTTOM(1), BOTH(2);

    private int value;

    SwipyRefreshLayoutDirection(int value) {
        this.value = value;
    }

    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        for (SwipyRefreshLayoutDirection direction : values()) {
            if (direction.value == value) {
                return direction;
            }
        }
        return BOTH;
    }
}

/*
 * One-method contract shared by the order and register stage components.
 */
package com.atguigu.gmallre.mock.stage;

public interface Stage {
    public boolean handle();
}

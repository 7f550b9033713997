/*
 * Stand-in for RandomNum of the maker's shared util library (com.atguigu.mock.util), which no
 * package registry serves: only the member this project calls.
 */
package com.atguigu.mock.util;

import java.util.concurrent.ThreadLocalRandom;

public class RandomNum {

    /**
     * A random int from "from" to "to", both included.
     */
    public static int getRandInt(int from, int to) {
        return ThreadLocalRandom.current().nextInt(from, to + 1);
    }
}

/*
 * Stand-in for RandomBox of the maker's shared util library (com.atguigu.mock.util), which no
 * package registry serves: only the members this project calls.
 */
package com.atguigu.mock.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A weighted draw: each value is drawn with a chance of its weight over the sum of the weights.
 */
public class RandomBox<T> {

    private final List<T> values = new ArrayList<>();
    private final List<Integer> weights = new ArrayList<>();
    private int totalWeight;

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    public boolean getRandBoolValue() {
        int draw = RandomNum.getRandInt(1, totalWeight);
        for (int i = 0; i < values.size(); i++) {
            draw -= weights.get(i);
            if (draw <= 0) {
                return (Boolean) values.get(i);
            }
        }
        throw new IllegalStateException("no weight to draw from");
    }

    public static class Builder<T> {
        private final RandomBox<T> box = new RandomBox<>();

        public Builder<T> add(T value, int weight) {
            box.values.add(value);
            box.weights.add(weight);
            box.totalWeight += weight;
            return this;
        }

        public RandomBox<T> build() {
            return box;
        }
    }
}

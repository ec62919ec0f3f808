package util;

import java.util.Random;

public final class RandomUtil {
    public static Random random = new Random();

    private RandomUtil() {
    }

    /**
     * Returns a uniformly chosen int from 0 to n - 1.
     */
    public static int nextInt(int n) {
        return random.nextInt(n);
    }
}

package com.renrolin.icebreaking.view.mian.util;

import java.util.Random;

/**
 * Helper for random integers within given bounds.
 */
public class RandomUtil {

       public static int randomInt(int min,int max)
       {
           Random random = new Random();
           // Each of min..max is equally likely. Example: min 2, max 5 gives nextInt 0..3, then plus
           // 2 gives 2..5.
           return random.nextInt(max-min+1) + min;
       }
}

/*
 * Produces random, non-repeating test data for the app: Chinese characters drawn either as Unicode
 * code points or as GBK byte pairs, and sorted sets of distinct integers. Each generator loops,
 * drawing one value at a time, and relies on the arrContain overloads to reject values already
 * taken. The ArrayList passed in is filled in place and returned, so entries it already holds
 * count toward num.
 */
package com.britevel.shilaishiwang.util;

import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Common {
    public static ArrayList<String> randomChineseCharacters(ArrayList<String> arrayList,int num){
        //生成n个中文字
        LogUtils.d("randomChineseCharacters:"+arrayList.size());
        // The loop exits only when the size equals num exactly, so callers should pass a list
        // holding no more than num entries.
        while (arrayList.size() != num) {
            Random random = new Random();
            /*
             *生成中文字（unicode）编码范围为：4E00-9FA5 之间
             */
            int unicode = random.nextInt(40870);
            // Draws below 19968 (4E00) are shifted up instead of redrawn, so 100 becomes 20068;
            // this puts the result in range but makes the lower characters come up more often.
            if (unicode < 19968) {
                unicode = 19968 + unicode;
            }
            char c = (char) unicode;
            if (arrContain(arrayList, String.valueOf(c)))
                continue;
            /*
             *生成中文字完成，
             */
            arrayList.add(String.valueOf(c));
        }
        LogUtils.d("randomChineseCharacters2:"+arrayList.size());
        return arrayList;
    }

    /**
     * Builds each character from a random two-byte GBK code, which covers the commonly used
     * Chinese characters. throws Exception covers the unsupported-charset error that new String
     * may raise for "GBK".
     */
    public static ArrayList<String> randomChineseString(ArrayList<String> arrayList,int num)throws Exception{
        //生成n个中文字
        LogUtils.d("randomChineseCharacters:"+arrayList.size());
        while (arrayList.size() != num) {
            LogUtils.d("randomChineseCharacters:"+arrayList.size());
            // high comes out as 176 to 214 and low as 161 to 253, because nextInt(39) and
            // nextInt(93) are never negative, so Math.abs changes nothing.
            int high = 0;
            int low = 0;
            Random random = new Random();
            /*
             *生成高位gb编码范围为：176-214之间
             */
            high = 176 + Math.abs(random.nextInt(39));
            /*
             *生成低位gb编码范围为：161-254之间
             */
            low = 161 + Math.abs(random.nextInt(93));
            /*
             *生成gb编码
             */
            byte[] b = new byte[2];
            // The cast keeps only the low 8 bits, so 176 is stored as -80, which is the byte 0xB0
            // the GBK decoder expects.
            b[0] = (byte) high;
            b[1] = (byte) low;
            String str = new String(b, "GBK");
            // Duplicates are compared by string value, so a repeated code is drawn again rather
            // than added.
            if (arrContain(arrayList, str))
                continue;
            /*
             *生成不重复gb编码完成，
             */
            arrayList.add(str);
        }
        LogUtils.d("randomChineseCharacters:"+arrayList);
        return arrayList;
    }

    /**
     * Linear scan of the whole array, including slots the caller has not filled yet.
     */
    public static boolean arrContain(int[] arr,int num){
        for (int i = 0; i < arr.length;i++){
            if (arr[i]==num){
                return true;
            }
        }
        return false;
    }

    public static boolean arrContain(ArrayList<String> arr, String str){
        for (int i = 0; i < arr.size();i++){
            // The == test matches two nulls or the same object, and equals matches equal text.
            if (arr.get(i)==str || (str != null && str.equals(arr.get(i)))){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns num distinct values from minValue inclusive to maxValue exclusive. maxValue must
     * exceed minValue, or nextInt throws, and num must not exceed maxValue - minValue, or no new
     * value can ever be found.
     */
    public static int[] RandomIntArr(int num,int minValue,int maxValue){
        //生成num个[minValue,maxValue)的不重复数
        int[] integers = new int[num];
        Arrays.fill(integers, minValue - 1);
        int index = 0;
        while (index != num) {
            Random random = new Random();
            int value = random.nextInt(maxValue-minValue)+minValue;
            // Unfilled slots hold minValue - 1, which no draw gives.
            if (arrContain(integers, value))
                continue;
            integers[index] = value;
            index++;
        }
        // The result is ascending, not in draw order: num 3 over [1,5) with draws 4, 2, 4, 1 keeps
        // 4, 2, 1 and returns [1, 2, 4].
        Arrays.sort(integers);
        return integers;
    }

}

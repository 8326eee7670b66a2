/*
 * Holds the data for one banner page and supplies static helpers that build such data, or
 * RecommendPoem lists, from Poem rows queried through LitePal. getPoemList maps every poem of one
 * poem_type to a bean, getPoemIdArrList picks distinct random poems, getPoemByIsCollection returns
 * the collected ones and getPoemById looks up a single row. The other helpers return empty lists
 * or random hex color strings.
 */
package com.britevel.shilaishiwang.banner.bean;

import com.youth.banner.util.LogUtils;
import com.britevel.shilaishiwang.db.Poem;
import com.britevel.shilaishiwang.home_page.bean.RecommendPoem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public class BannerDataBean {

    /**
     * getPoemList sets this to 1 for every bean it builds.
     */
    public int viewType;
    public String title, author_name, first_sentence, id;
    public boolean is_collection;
    public String imageUrl;

    public Integer imageRes;

    public BannerDataBean(String id,String title, String author_name, String first_sentence, boolean is_collection, int viewType) {
        this.id = id;
        this.title = title;
        this.author_name = author_name;
        this.first_sentence = first_sentence;
        this.is_collection = is_collection;
        this.viewType = viewType;
    }

    public static List<BannerDataBean> getTestData() {
        List<BannerDataBean> list = new ArrayList<>();
        return list;
    }

    public static List<BannerDataBean> getTestData2() {
        List<Poem> poemList = LitePal.where("poem_type = ?", "1").find(Poem.class);
        List<BannerDataBean> list = new ArrayList<>();
        for (int i = 0; i < poemList.size(); i++) {
            Poem poem = poemList.get(i);
            int type = i % 2;
        }

        return list;
    }

    /**
     * The where argument is text, so poem_type goes through String.valueOf; each bean copies the
     * row's collection flag as it stood at query time.
     */
    public static List<BannerDataBean> getPoemList(int poem_type) {
        List<Poem> poemList = LitePal.where("poem_type = ?", String.valueOf(poem_type)).find(Poem.class);
        List<BannerDataBean> list = new ArrayList<>();
        for (int i = 0; i < poemList.size(); i++) {
            Poem poem = poemList.get(i);
            list.add(new BannerDataBean(poem.getPoem_id(), poem.getPoem_title(), poem.getPoem_author_name(), poem.getPoem_first_sentence(), poem.getIs_collection(), 1));
        }
        LogUtils.d("poemLength" + poemList.size());
        return list;
    }

    /**
     * 随机产生不重复的id
     */
    public static ArrayList<RecommendPoem> getPoemIdArrList(int arrLength) {
        ArrayList<RecommendPoem> recommendPoemList = new ArrayList<>();

        // Unfilled slots hold -1, which can never equal a drawn id between 0 and 99, so arrContain
        // matches only ids already accepted.
        int[] idIdentify = new int[arrLength];
        Arrays.fill(idIdentify, -1);
        int i = 0;
        // An id that matches no poem is not recorded and may be drawn again; the loop stops only
        // after arrLength distinct poems have been found.
        while (recommendPoemList.size() != arrLength) {
            // Math.random() returns at least 0 and less than 1.0, so scaling by 100 and truncating
            // gives 0 to 99, for example 0.4271 gives 42.
            int id = (int) (Math.random() * 100);
            if (arrContain(idIdentify, id)) continue;
            List<Poem> poems = LitePal.where("poem_id = ?", String.valueOf(id)).find(Poem.class);

            if (poems.size() > 0) {
                Poem poem = poems.get(0);
                recommendPoemList.add(new RecommendPoem(poem.getPoem_id()
                        , poem.getPoem_title()
                        , poem.getPoem_author_name()
                        , poem.getPoem_first_sentence()));

                // i counts accepted ids, so it always equals recommendPoemList.size() and stays
                // below arrLength.
                idIdentify[i] = id;
                i++;
            }
        }
        return recommendPoemList;
    }

    /**
     * Linear scan over all slots, used to reject ids that were already picked.
     */
    private static boolean arrContain(int[] arrays, int id) {
        for (int i = 0; i < arrays.length; i++) {
            if (arrays[i] == id) return true;
        }
        return false;
    }

    public static Poem getPoemById(String id) {
        // With no matching row the caller gets this fresh Poem instead of null.
        Poem poemOnly = new Poem();
        List<Poem> poems = LitePal.where("poem_id = ?", String.valueOf(id)).find(Poem.class);
        if (poems.size() > 0) {
            poemOnly = poems.get(0);//理论上只有一个值，直接拿出来即可
        }
        return poemOnly;
    }

    public static ArrayList<RecommendPoem> getPoemByIsCollection() {
        ArrayList<RecommendPoem> poems = new ArrayList<>();

        // Matches only rows whose is_collection column holds 1.
        List<Poem> poemList = LitePal.where("is_collection = ?", String.valueOf(1)).find(Poem.class);
        LogUtils.d("PoemCollectionActivityLength:" + poemList.size());
        for (int i = 0; i < poemList.size(); i++) {
            Poem poem = poemList.get(i);
            poems.add(new RecommendPoem(poem.getPoem_id()
                    , poem.getPoem_title()
                    , poem.getPoem_author_name()
                    , poem.getPoem_first_sentence()));
        }
        return poems;
    }

    public static List<BannerDataBean> getTestDataVideo() {
        List<BannerDataBean> list = new ArrayList<>();
        return list;
    }

    public static List<BannerDataBean> getTestData3() {
        List<BannerDataBean> list = new ArrayList<>();
        return list;
    }

    /**
     * 这里用于生成随机颜色，模拟多条数据
     */
    public static List<String> getColors(int numOfColor) {
        // Each color is drawn on its own, so the same color can appear more than once in the list.
        List<String> colors = new ArrayList<>();
        for (int i = 0; i < numOfColor; i++) {
            String color = getRandColor();
            colors.add(color);
        }
        return colors;
    }

    /**
     * 返回随机颜色的hex
     */
    public static String getRandColor() {
        String R, G, B;
        Random random = new Random();
        R = Integer.toHexString(random.nextInt(256)).toUpperCase();
        G = Integer.toHexString(random.nextInt(256)).toUpperCase();
        B = Integer.toHexString(random.nextInt(256)).toUpperCase();

        // Integer.toHexString drops leading zeros, so values below 16 are padded to two digits;
        // for example 10 becomes "A" and then "0A", while 255 stays "FF", giving strings such as
        // "#0AFF3C".
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        return "#"+R + G + B;
    }
}

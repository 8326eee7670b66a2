/*
 * Holds the four strings a recommended-poem row needs, set once in the constructor and read
 * through getters. The id is a String: PoemCollectionActivity passes it back to
 * BannerDataBean.getPoemById to load the full poem, and HomePageTest expects the first poem's id
 * to be "0".
 */
package com.britevel.shilaishiwang.home_page.bean;

/**
 * A recommended poem as the home page list shows it.
 */
public class RecommendPoem {
    private String id;
    private String title;
    private String author_name;
    private String first_sentence;

    public RecommendPoem(String id, String title, String author_name, String first_sentence) {
        this.id = id;
        this.title = title;
        this.author_name = author_name;
        this.first_sentence = first_sentence;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getFirst_sentence() {
        return first_sentence;
    }
}

/*
 * Immutable holder for one ticker item's title and keyword, which ComplexViewMF reads when it
 * builds the item view.
 */
package com.telnonia.aishuye.marqueeview;

/**
 * One item of the home page's news ticker: the article's title and its keyword tag.
 */
public class ComplexItemEntity {
    private String title;
    private String keyword;

    public ComplexItemEntity(String title, String keyword) {
        this.title = title;
        this.keyword = keyword;
    }

    public String getTitle() {
        return title;
    }

    public String getKeyword() {
        return keyword;
    }
}

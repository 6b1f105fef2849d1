package com.tortero.www.jywx.widght.page;

/**
 * How PageView turns a page: it shows the new page at once.
 */
public enum PageMode {
    NONE
}

package com.eltevio.dgc.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * The links of the post on screen, shared by its views; cleared when the post reloads.
 */
public class SuperLinkRL {
    public static final List<String> linkList = new ArrayList<>();
}

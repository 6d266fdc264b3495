package com.eltevio.xiaonei.activity;

import com.eltevio.xiaonei.ocmain.SearchAssociationActivity;

/**
 * The apps (communities) search that the search hub opens ("from": the adapter of its results).
 */
public class SearchMoreActivity extends SearchAssociationActivity {
}

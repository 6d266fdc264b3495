package com.eltevio.dgc.activity;

/**
 * Publishing a picture post in a picture-circle channel: its pictures go up with it.
 */
public class PicCirclePostActivity extends PostedNewActivity {
}

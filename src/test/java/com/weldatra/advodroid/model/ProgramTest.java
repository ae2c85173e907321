/*
 * Parses a program from JSON with Gson and checks that the identifier joins id and slug with no
 * separator: id 12 with slug acme gives 12acme. It also checks that the wallpaper URL comes from
 * the nested theme object.
 */
package com.weldatra.advodroid.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class ProgramTest {

    @Test
    public void identifierIsIdFollowedBySlugAsTheRoomKey() {
        Program program = new Gson().fromJson("{\"id\":\"12\",\"slug\":\"acme\","
                + "\"theme\":{\"wallpaper_image_url\":\"https://img/w.png\"}}", Program.class);
        assertEquals("12acme", program.getIdentifier());
        assertEquals("https://img/w.png", program.getWallpaperImageUrl());
    }
}

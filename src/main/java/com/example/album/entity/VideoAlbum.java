package com.example.album.entity;

import java.util.ArrayList;

/** A folder (media bucket) of videos; id -1 and no name until filled. */
public class VideoAlbum {
    private int id = -1;
    private String name;
    private ArrayList<Video> videos = new ArrayList<>();

    public VideoAlbum() {
    }

    public VideoAlbum(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    /** Takes over the other album's id, name and videos (the video list is copied). */
    public void copyFrom(VideoAlbum other) {
        id = other.id;
        name = other.name;
        videos.clear();
        videos.addAll(other.videos);
    }
}

package com.tg.live.entity;

public class RecommendRoom {
}

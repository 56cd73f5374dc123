package com.Zalveren.ChatRoom.ui.activity;

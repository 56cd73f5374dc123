package com.Zalveren.ChatRoom.ui.adapter;

/**
 * A package-private class with no members of any kind declared.
 */
class ReservedHolderX{}

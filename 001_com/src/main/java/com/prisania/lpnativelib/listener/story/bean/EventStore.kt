package com.prisania.lpnativelib.listener.story.bean

/**
 * EventBus event: the user asked to go to the store from the story player.
 */
class EventStore

package com.caldano.gritty.api.models

/**
 * The badges object of a gamification component. No field of it is read, so Gson skips its keys.
 */
class Badges

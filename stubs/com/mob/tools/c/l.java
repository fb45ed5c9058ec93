package com.mob.tools.c;

/**
 * Stand-in for MobSDK: one record handed to a com.mob.a.a_2 check. Nothing reads its content.
 */
public class l {
}

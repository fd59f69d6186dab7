/*
 * Declares an empty VideoDataEntity type with no fields or behaviour.
 */
package com.yc.stovepipe.db;

public class VideoDataEntity {
}

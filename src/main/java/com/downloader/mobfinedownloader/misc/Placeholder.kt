/*
 * Declares an empty class with no members, state or behavior.
 */
package com.downloader.mobfinedownloader.misc

class Placeholder

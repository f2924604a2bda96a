/*
 * Abstract base type with no members; in this package it declares nothing for subclasses to
 * implement.
 */
package com.briridor.virtuososdk.download;

public abstract class DownloadComponent {
}

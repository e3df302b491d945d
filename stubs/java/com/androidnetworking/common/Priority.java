/* Replacement for Fast Android Networking: request priority (OkHttp runs all requests alike). */
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}

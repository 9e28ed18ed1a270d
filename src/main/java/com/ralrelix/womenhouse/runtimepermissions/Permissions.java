/*
 * Defines three outcomes: GRANTED, DENIED and NOT_FOUND.
 */
package com.ralrelix.womenhouse.runtimepermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}

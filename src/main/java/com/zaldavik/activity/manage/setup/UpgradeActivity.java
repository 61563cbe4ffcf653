/*
 * Declares an empty class with no fields, methods or supertype beyond Object.
 */
package com.zaldavik.activity.manage.setup;

public class UpgradeActivity {

}

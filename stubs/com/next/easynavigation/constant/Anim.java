// Stand-in for EasyNavigation Anim (com.next.easynavigation): the tab icon animation on selection.
package com.next.easynavigation.constant;

public enum Anim {
    ZoomIn
}

/*
 * Copies an array's elements, in order, into a new ArrayList; a null array yields an empty list,
 * not null.
 */
package com.dralelia.whatsvpn.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils
{
    public static List toList(final Object[] elements) {
        final List list = new ArrayList();
        if (elements != null) {
            for (final Object obj : elements) {
                list.add(obj);
            }
            return list;
        }
        return list;
    }
}

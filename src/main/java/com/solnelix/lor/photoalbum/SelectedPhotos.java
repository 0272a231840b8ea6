/*
 * Static state shared by the picker screens; ConfirmSelectListener caps selectedPhotos at 9.
 */
package com.solnelix.lor.photoalbum;

import java.util.ArrayList;
import java.util.List;

public class SelectedPhotos {

    public static int selectedCount = 0;

    public static List tempPhotos = new ArrayList<>();

    public static List selectedPhotos = new ArrayList<>();
}

// Stand-in for Android-PickerView 4.x (not served by any registry): only the members this app calls.
package com.contrarywind.interfaces;

/** An item that supplies its own picker text. */
public interface IPickerViewData {
    String getPickerViewText();
}

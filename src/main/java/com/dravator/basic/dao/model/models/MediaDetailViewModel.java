/*
 * Empty ViewModel subclass with no state or behaviour beyond the base ViewModel.
 */
package com.dravator.basic.dao.model.models;

import androidx.lifecycle.ViewModel;

public class MediaDetailViewModel extends ViewModel {
}

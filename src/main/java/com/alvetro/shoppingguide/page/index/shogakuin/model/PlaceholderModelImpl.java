/*
 * Model for the placeholder contract with no members; PlaceholderPresenterImpl creates it in its
 * constructor.
 */
package com.alvetro.shoppingguide.page.index.shogakuin.model;

import com.alvetro.shoppingguide.page.index.shogakuin.contract.PlaceholderContract;

public class PlaceholderModelImpl implements PlaceholderContract.PlaceholderModel {
}

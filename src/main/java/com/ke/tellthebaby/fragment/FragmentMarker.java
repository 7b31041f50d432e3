/*
 * Empty marker interface with no methods; implementing it adds no behaviour.
 */
package com.ke.tellthebaby.fragment;

public interface FragmentMarker {

}

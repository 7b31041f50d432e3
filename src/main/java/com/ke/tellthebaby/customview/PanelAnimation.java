package com.ke.tellthebaby.customview;

/**
 * How a Panel's folding moves: IN speeds up, OUT slows down towards the end.
 */
public enum PanelAnimation
{
	IN, OUT
}

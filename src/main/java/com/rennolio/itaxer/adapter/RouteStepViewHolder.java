package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 路线行为规划依据详细导航信息ViewHolder
 * 
 * 
 */
final class RouteStepViewHolder {
	// 行为规划信息
	TextView instructionText;
	// 导航信息图标
	ImageView iconView;
}

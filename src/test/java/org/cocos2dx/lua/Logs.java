/*
 * Lists the message text of each entry Robolectric's ShadowLog recorded under one tag, in logged
 * order, dropping level and tag so that tests compare plain strings.
 */
package org.cocos2dx.lua;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowLog;

/** The lines that the run logged under a tag, as the program shows them. */
public class Logs {

	public static List<String> of(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
				.collect(Collectors.toList());
	}
}

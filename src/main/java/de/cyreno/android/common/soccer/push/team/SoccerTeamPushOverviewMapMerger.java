package de.cyreno.android.common.soccer.push.team;

import java.util.Map;

import java8.util.function.BinaryOperator;

/**
 * Reduction combiner used by {@link SoccerTeamPushOverviewFragment}: hands both maps to the
 * fragment's merge step and returns the first one.
 */
public final class SoccerTeamPushOverviewMapMerger implements BinaryOperator<Map>
{
	/**
	 * The merger is stateless, so a single shared instance is enough.
	 */
	public static final SoccerTeamPushOverviewMapMerger INSTANCE = new SoccerTeamPushOverviewMapMerger();

	private SoccerTeamPushOverviewMapMerger() {}

	@Override
	public Map apply(final Map templateMap,
	                 final Map hashMapToBeMerged)
	{
		// The second map is merged into the first, which is mutated and returned. Callers must not
		// rely on templateMap being left unchanged.
		SoccerTeamPushOverviewFragment._lambda$null$5(templateMap, hashMapToBeMerged);
		return templateMap;
	}
}

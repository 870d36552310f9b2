package com.evravan.nmcguns.util;

import java.util.ArrayList;

import net.minecraft.world.phys.Vec3;

public class RayTrace {
	
	Vec3 origin;
	Vec3 direction;
	
	public RayTrace(Vec3 origin, Vec3 direction) {
		this.origin = origin;
		this.direction = direction;
	}
	
	public Vec3 getPosition(double blocksAway) {
		
		// Position = origin + direction × blocksAway. Direction is not normalised, so distance is
		// in units of direction's length.
		return new Vec3(origin.m_7096_(), origin.m_7098_(), origin.m_7094_()).m_82549_((new Vec3(direction.m_7096_(), direction.m_7098_(), direction.m_7094_())).m_82490_(blocksAway));
	}
	
	public ArrayList<Vec3> traverse(double blocksAway, double step) {
		ArrayList<Vec3> positions = new ArrayList<Vec3>();
		
		// step must be greater than 0, or the loop never ends. Points are taken from 0 up to
		// blocksAway inclusive, but floating-point steps may miss the last one. For example, 1.0
		// with step 0.25 gives 5 points.
		for(double i = 0; i <= blocksAway; i = i + step) {
			positions.add(this.getPosition(i));
		}
		
		return positions;
		
	}
	
	/**
	 * This returns the first sampled point inside the box, or null if none is inside. A thin box
	 * can fall between samples.
	 */
	public Vec3 positionOfIntersection(Vec3 min, Vec3 max, double blocksAway, double step) {
		
		ArrayList<Vec3> positions = traverse(blocksAway, step);
		
		for(Vec3 position : positions) {
			
			if(RayTrace.intersects(position, min, max))
				return position;
		}
		
		return null;
	}
	
	//Checks whether any position along the traverse lies between min and max
	public boolean intersects(Vec3 min, Vec3 max, double blocksAway, double step) {

		ArrayList<Vec3> positions = traverse(blocksAway, step);
		
		for(Vec3 position : positions) {
			
			if(RayTrace.intersects(position, min, max))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Bounds are inclusive on every axis, and min must not exceed max on any axis.
	 */
	public static boolean intersects(Vec3 position, Vec3 min, Vec3 max) {
		
		if(position.m_7096_() < min.m_7096_() || position.m_7096_() > max.m_7096_())
			return false;

		if(position.m_7098_() < min.m_7098_() || position.m_7098_() > max.m_7098_())
			return false;

		if(position.m_7094_() < min.m_7094_() || position.m_7094_() > max.m_7094_())
			return false;

		return true;
	}


}

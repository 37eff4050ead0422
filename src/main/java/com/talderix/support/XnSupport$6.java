package com.talderix.support;

import a.a.a.b0.a_2;

import com.talderix.xnapi.ais.model.AISShip;

import java.util.List;

/**
 * Anonymous subclass that keeps the List<AISShip> type argument available at runtime for JSON
 * parsing.
 */
public class XnSupport$6 extends a_2<List<AISShip>> {};

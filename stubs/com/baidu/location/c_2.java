package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK: the location listener; a(BDLocation) receives a report.
 */
public interface c_2 {

    void a(BDLocation location);
}

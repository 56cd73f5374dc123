package com.zalveren.http

/**
 * The youth-mode server's lock state: code is its switch (1 on), detail the lock reason (1 night
 * hours, else the daily time limit), flag the lock (1 locked) and timeLock the time lock.
 */
data class KidAdolescentStatus(val code: Int, val detail: Int, val flag: Int, val timeLock: Int)
